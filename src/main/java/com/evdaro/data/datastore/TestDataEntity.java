/*
 * Immutable value pairing a phone string with an environment string; the constructor rejects
 * nulls, and equality and hashing use both fields.
 */
package com.evdaro.data.datastore;

import kotlin.jvm.internal.Intrinsics;

/**
 * Test data entity holding a test phone and a test environment.
 *
 */
public final class TestDataEntity {
    private final String testPhone;
    private final String testEnvironment;

    public TestDataEntity(String testPhone, String testEnvironment) {
        Intrinsics.checkNotNullParameter(testPhone, "testPhone");
        Intrinsics.checkNotNullParameter(testEnvironment, "testEnvironment");
        this.testPhone = testPhone;
        this.testEnvironment = testEnvironment;
    }

    public final String getTestEnvironment() {
        return testEnvironment;
    }

    public final String getTestPhone() {
        return testPhone;
    }

    @Override
    public boolean equals(Object o) {
        // A reference to itself is equal at once; otherwise both fields must match.
        if (this != o) {
            if (o instanceof TestDataEntity) {
                TestDataEntity other = (TestDataEntity) o;
                if (Intrinsics.areEqual(testPhone, other.testPhone) && Intrinsics.areEqual(testEnvironment, other.testEnvironment)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields as 31 times the phone's hash plus the environment's hash: phone "a"
        // (97) and environment "b" (98) give 97 × 31 + 98 = 3105.
        int result = (testPhone != null ? testPhone.hashCode() : 0) * 31;
        return result + (testEnvironment != null ? testEnvironment.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "TestDataEntity(testPhone=" + testPhone + ", testEnvironment=" + testEnvironment + ")";
    }
}
