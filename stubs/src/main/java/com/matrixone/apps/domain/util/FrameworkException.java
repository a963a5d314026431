// Stand-in for the platform: the exception of the platform's framework layer.
package com.matrixone.apps.domain.util;

import matrix.util.MatrixException;

public class FrameworkException extends MatrixException {
  public FrameworkException(String message) {
    super(message);
  }
}
