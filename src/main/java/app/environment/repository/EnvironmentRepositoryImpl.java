/*
 * Keeps the selected backend environment key in the data store under "environment" and maps it to
 * one of the Environment entries given to the constructor. getEnvironment resolves the key first,
 * choosing a default and persisting it when nothing is stored, then looks it up in that fixed
 * list. setEnvironmentKey overwrites the stored key, and clearRepository clears the data store
 * cache.
 */
package app.environment.repository;

import android.content.Context;

import com.evdaro.core.environment.entities.Environment;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.data.datastore.DataStoreAccessor;

import java.util.List;

import com.evdaro.data.datastore.CacheDuration;

import kotlin.text.StringsKt;

/**
 * Implementation of the environments repository.
 * Handles reading from/writing to local storage
 */
public final class EnvironmentRepositoryImpl implements EnvironmentsInteractor.Repository {
  private final DataStoreAccessor dataStore;
  private final List<Environment> environmentsList;
  private final Context context;


  public EnvironmentRepositoryImpl(DataStoreAccessor dataStore,
                                   List<Environment> environmentsList,
                                   Context context) {
    this.dataStore = dataStore;
    this.environmentsList = environmentsList;
    this.context = context;
  }

  private String readStoredEnvironmentKey() {
    // blockingGet blocks the calling thread until the data store answers, so resolveEnvironmentKey
    // and getEnvironment run synchronously.
    return dataStore.getEntity("environment", String.class, false).blockingGet();
  }

  public final String resolveEnvironmentKey() {
    String environmentKey = readStoredEnvironmentKey();
    if (environmentKey == null) {
      // No stored selection yet: a backend set by the care.backend.url system property selects
      // LOCAL; otherwise beta builds default to ST2, others to PROD
      String packageName = context.getPackageName();
      if (System.getProperty("care.backend.url") != null) {
        environmentKey = "LOCAL";
      } else if (StringsKt.contains(packageName, ".beta", false)) {
        environmentKey = "ST2";
      } else {
        environmentKey = "PROD";
      }
      // Persisting the default means later calls read it back and skip this branch, even if the
      // property or package name later differs.
      setEnvironmentKey(environmentKey);
    }
    return environmentKey;
  }

  @Override
  public void clearRepository() {
    dataStore.clearCache();
  }

  @Override
  public List<Environment> getEnvironments() {
    return environmentsList;
  }

  @Override
  public Environment getEnvironment() {
    List<Environment> environmentsList = getEnvironments();
    String key = resolveEnvironmentKey();
    return Environment.Companion.get(environmentsList, key);
  }

  @Override
  public void setEnvironmentKey(String key) {
    dataStore.put("environment", key, CacheDuration.defaultDuration());
  }
}
