/*
 * Holds one stored entry: a non-null name, a non-null string payload and a long time, with
 * equality and hash computed over all three fields. Companion.createEmpty builds a sentinel with
 * an empty name, empty data and time -1, which isEmptyEntity recognises.
 */
package com.evdaro.data.datastore;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DataStoreEntity {
    
    private final String entityName;
    
    private final String entityData;
    
    private final long entityTime;
    
    public static final Companion COMPANION = new Companion(null);
    
    /**
     * Passing null for the name or the data throws through Intrinsics before any field is set.
     */
    public DataStoreEntity(String entityName, String entityData, long entityTime) {
        Intrinsics.checkNotNullParameter(entityName, "entityName");
        Intrinsics.checkNotNullParameter(entityData, "entityData");
        this.entityName = entityName;
        this.entityData = entityData;
        this.entityTime = entityTime;
    }
    
    public final String getEntityName() {
        return entityName;
    }
    
    public final String getEntityData() {
        return entityData;
    }
    
    public final long getEntityTime() {
        return entityTime;
    }
    
    /**
     * All three parts must match the sentinel, so an entity with an empty name and empty data but
     * time 0 is not empty.
     */
    public final boolean isEmptyEntity() {
        return entityName.length() == 0 && entityData.length() == 0 && (entityTime == -1L);
    }

    @Override
    public String toString() {
        return "DataStoreEntity(entityName=" + this.entityName + ", entityData=" + this.entityData + ", entityTime=" + this.entityTime + ")";
    }

    @Override
    public int hashCode() {
        // Combines the three field hashes with the multiplier 31, using the same fields that
        // equals compares.
        return ((this.entityName.hashCode() * 31 + this.entityData.hashCode()) * 31 + Long.hashCode(this.entityTime));
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DataStoreEntity)) return false;
        DataStoreEntity dataStoreEntity = (DataStoreEntity) other;
        return Intrinsics.areEqual(this.entityName, dataStoreEntity.entityName) && Intrinsics.areEqual(this.entityData, dataStoreEntity.entityData) && this.entityTime == dataStoreEntity.entityTime;
    }
    
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
        
        public final DataStoreEntity createEmpty() {
            return new DataStoreEntity("", "", -1L);
        }
    }
}
