package app.datasource;

/**
 * Kind of reactive type a transformer is created for
 */
public enum SourceType {
  /**
   * Given to DataSourceFactory so it builds the matching transformer kind.
   */
  Single,
  Completable
}
