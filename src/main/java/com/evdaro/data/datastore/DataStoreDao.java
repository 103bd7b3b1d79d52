/*
 * Declares the reads and writes on stored DataStoreEntity rows: single and bulk inserts, lookups
 * by exact name, by LIKE pattern or by newer time, and single or full deletes, with every lookup
 * returned as a Maybe.
 */
package com.evdaro.data.datastore;

import io.reactivex.Maybe;

import java.util.List;

public abstract interface DataStoreDao {
    
    public abstract long insert(DataStoreEntity entity);
    public abstract void insertAll(DataStoreEntity... entities);
    
    public abstract Maybe<DataStoreEntity> getEntity(String entityName);
    public abstract int delete(DataStoreEntity entity);
    
    public abstract Maybe<List<DataStoreEntity>> getEntitiesLike(String entityName);
    
    public abstract void deleteAll();
    
    public abstract Maybe<DataStoreEntity> getEntityNewerThan(String entityName, long entityTime);
}
