package com.evdaro.data.datastore;

import d.a.m;

import java.util.List;

/**
 * Data access object for test data entities.
 *
 */
public interface TestDataDao {

    public long insert(TestDataEntity test);

    public m<List<TestDataEntity>> getAll();

    /**
     * Returns the number of rows deleted. Rows match on testPhone only.
     */
    public int delete(TestDataEntity test);

}
