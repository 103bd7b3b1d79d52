/*
 * Maps TestDataSet values to and from TestDataEntity rows through the data store. Each of the two
 * writes is a Completable wrapping one store call, and the read turns every stored entity back
 * into a TestDataSet.
 */
package app.data.impl.testdata;

import com.evdaro.core.settings.SettingsRepository;
import com.evdaro.core.settings.entities.TestDataSet;
import com.evdaro.data.datastore.DataStoreAccessor;
import com.evdaro.data.datastore.TestDataEntity;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The test numbers and environments saved from the developer settings, kept in the data store's
 * test-data table.
 */
public final class TestDataRepositoryImpl implements SettingsRepository {
  private final DataStoreAccessor dataStore;

  public TestDataRepositoryImpl(DataStoreAccessor dataStore) {
    this.dataStore = dataStore;
  }

  @Override
  public Completable setTestData(final TestDataSet dataSet) {
    // fromAction defers the insert until subscription, so nothing is stored unless the caller
    // subscribes. An exception from the store becomes the Completable's error.
    return Completable.fromAction(new Action() {
      @Override
      public void run() {
        dataStore.insertTestData(new TestDataEntity(dataSet.getMdn(), dataSet.getEnvironment()));
      }
    });
  }

  /**
   * Rows are matched on the number alone.
   */
  @Override
  public Completable removeTestData(final TestDataSet dataSet) {
    return Completable.fromAction(new Action() {
      @Override
      public void run() {
        dataStore.replaceTestData(new TestDataEntity(dataSet.getMdn(), dataSet.getEnvironment()));
      }
    });
  }

  @Override
  public Single<List<TestDataSet>> getTestData() {
    return dataStore.getTestData()
        .map(new Function<List<TestDataEntity>, List<TestDataSet>>() {
          @Override
          public List<TestDataSet> apply(List<TestDataEntity> entities) {
            List<TestDataSet> sets = new ArrayList<>();
            for (TestDataEntity entity : entities) {
              // Each entity's phone becomes the set's number and its environment the set's
              // environment, in store order.
              sets.add(new TestDataSet(entity.getTestPhone(), entity.getTestEnvironment()));
            }
            return sets;
          }
        })
        .toSingle(Collections.<TestDataSet>emptyList());
  }
}
