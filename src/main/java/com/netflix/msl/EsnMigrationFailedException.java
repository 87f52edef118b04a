package com.netflix.msl;

/** Moving the device identity to a new ESN failed. */
public class EsnMigrationFailedException extends Exception {
  public EsnMigrationFailedException() {
  }
}
