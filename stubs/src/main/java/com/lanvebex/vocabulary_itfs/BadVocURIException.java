// Stand-in for the platform's vocabulary store: a URI that is not "prefix:fragment".
package com.lanvebex.vocabulary_itfs;

public class BadVocURIException extends RuntimeException {
  public BadVocURIException(String message) {
    super(message);
  }
}
