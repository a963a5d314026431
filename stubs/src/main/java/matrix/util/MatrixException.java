// Stand-in for the platform: the base exception of the platform's database layer.
package matrix.util;

public class MatrixException extends Exception {
  public MatrixException(String message) {
    super(message);
  }
}
