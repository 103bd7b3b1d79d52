package com.evdaro.data.datastore;

import io.reactivex.Maybe;

import java.util.List;

/**
 * Data access object for test data entities.
 *
 */
public interface TestDataDao {

    public long insert(TestDataEntity test);

    public Maybe<List<TestDataEntity>> getAll();

    /**
     * Returns the number of rows deleted. Rows match on testPhone only.
     */
    public int delete(TestDataEntity test);

}
