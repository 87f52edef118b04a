package com.netflix.msl;

/** Moving the device identity to a new ESN failed because there was no network. */
public class EsnMigrationFailedNoNetworkException extends EsnMigrationFailedException {
  public EsnMigrationFailedNoNetworkException() {
  }
}
