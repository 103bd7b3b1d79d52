package app.rating.data;

import com.evdaro.core.rating.RatingEntity;
import com.evdaro.core.rating.RatingRepository;
import com.evdaro.data.datastore.CacheDuration;
import com.evdaro.data.datastore.DataStoreAccessor;

import java.util.concurrent.TimeUnit;

/**
 * Keeps the app-rating prompt state in the data store for a year. Reads block until the store
 * answers, so they belong off the main thread.
 */
public final class RatingRepositoryImpl implements RatingRepository {
  private static final String RATING_KEY = "rating_data";

  private final DataStoreAccessor dataStore;

  public RatingRepositoryImpl(DataStoreAccessor dataStore) {
    this.dataStore = dataStore;
  }

  /**
   * With nothing stored, a new entity stamped now is returned (and not stored).
   */
  @Override
  public RatingEntity getRatingData() {
    return dataStore.getEntity(RATING_KEY, RatingEntity.class, false)
        .defaultIfEmpty(RatingEntity.Companion.create()).blockingGet();
  }

  @Override
  public void setRatingData(RatingEntity ratingEntity) {
    dataStore.put(RATING_KEY, ratingEntity, CacheDuration.Companion.of(365, TimeUnit.DAYS));
  }

  @Override
  public boolean hasRatingData() {
    return dataStore.isEntityValid(RATING_KEY);
  }
}
