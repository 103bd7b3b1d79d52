package app.rx.download;

/**
 * Signals that a file download did not succeed
 */
public final class DownloadFailedException extends RuntimeException {

  /**
   * Raised for a non-success status, a null body or a failed file write.
   */
  public DownloadFailedException() {
  }
}
