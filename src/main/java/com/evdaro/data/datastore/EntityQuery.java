/*
 * Describes one cached lookup: a non-null key, the class of the entity it yields and a
 * CacheDuration lifetime, with equality and hash over all three. Constructors accept either a Java
 * Class or a Kotlin KClass. The KClass forms check their arguments and convert to the Java class
 * before delegating to the main constructor. The forms that take a mask and marker supply the
 * default lifetime when the mask asks for it.
 */
package com.evdaro.data.datastore;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

public final class EntityQuery<T> {
    
    private final Class<T> entityClass;
    
    private final String key;
    
    private final CacheDuration lifeTime;
    
    public EntityQuery(String key, Class<T> entityClass, CacheDuration lifeTime) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(entityClass, "entityClass");
        Intrinsics.checkNotNullParameter(lifeTime, "lifeTime");
        this.key = key;
        this.entityClass = entityClass;
        this.lifeTime = lifeTime;
    }

    /**
     * Bit value 4 in the mask marks the third argument as omitted. A mask of 4 replaces lifeTime
     * with CacheDuration.Companion.getDefault(), while a mask of 0 keeps the passed lifeTime even
     * if it is null, which the main constructor then rejects.
     */
    public EntityQuery(String key, Class entityClass, CacheDuration lifeTime, int mask, DefaultConstructorMarker marker) {
        this(key, entityClass, (mask & 4) != 0 ? CacheDuration.Companion.getDefault() : lifeTime);
    }
    
    public final Class<T> getEntityClass() {
        return entityClass;
    }
    
    public final String getKey() {
        return key;
    }
    
    public final CacheDuration getLifeTime() {
        return lifeTime;
    }
    
    public EntityQuery(String key, KClass<T> entityClass, CacheDuration lifeTime) {
        this(key, toJavaClass(key, entityClass, lifeTime), lifeTime);
    }

    /**
     * Follows the same mask rule as the Class form, then calls the KClass constructor, which
     * converts entityClass to a Java class.
     */
    public EntityQuery(String key, KClass entityClass, CacheDuration lifeTime, int mask, DefaultConstructorMarker marker) {
        this(key, entityClass, (mask & 4) != 0 ? CacheDuration.Companion.getDefault() : lifeTime);
    }

    // Checks the arguments before the KClass is mapped to its Java class.
    private static <T> Class<T> toJavaClass(String key, KClass<T> entityClass, CacheDuration lifeTime) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(entityClass, "entityClass");
        Intrinsics.checkNotNullParameter(lifeTime, "lifeTime");
        return JvmClassMappingKt.getJavaClass(entityClass);
    }

    @Override
    public String toString() {
        return "EntityQuery(key=" + this.key + ", entityClass=" + this.entityClass + ", lifeTime=" + this.lifeTime + ")";
    }

    @Override
    public int hashCode() {
        return ((this.key.hashCode() * 31 + this.entityClass.hashCode()) * 31 + this.lifeTime.hashCode());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EntityQuery)) return false;
        EntityQuery entityQuery = (EntityQuery) other;
        return Intrinsics.areEqual(this.key, entityQuery.key) && Intrinsics.areEqual(this.entityClass, entityQuery.entityClass) && Intrinsics.areEqual(this.lifeTime, entityQuery.lifeTime);
    }
}
