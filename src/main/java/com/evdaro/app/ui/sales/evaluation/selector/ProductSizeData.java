/*
 * Immutable value for one size option that holds a product id, a default item id, size text and a
 * unit, and serves as the value of SizeSelector. Its equals, hashCode and toString cover all four
 * fields. The mask constructor lets callers leave any field unset and puts "" in its place.
 */
package com.evdaro.app.ui.sales.evaluation.selector;

import java.util.Objects;

public final class ProductSizeData {
    private final String defaultItemId;
    private final String productId;
    private final String size;
    private final String unit;

    /**
     * Mask 15 (binary 1111) replaces all four fields with "".
     */
    public ProductSizeData() {
        this(null, null, null, null, 15, null);
    }

    public ProductSizeData(String productId, String defaultItemId, String size, String unit) {
        this.productId = productId;
        this.defaultItemId = defaultItemId;
        this.size = size;
        this.unit = unit;
    }

    /**
     * Bits 1, 2, 4 and 8 replace productId, defaultItemId, size and unit with "", in that order.
     * For example, mask 12 keeps both ids and blanks the size and unit. The marker argument is
     * never read.
     */
    public ProductSizeData(String productId, String defaultItemId, String size, String unit, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : productId, (mask & 2) != 0 ? "" : defaultItemId, (mask & 4) != 0 ? "" : size, (mask & 8) != 0 ? "" : unit);
    }

    public final String getDefaultItemId() {
        return this.defaultItemId;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final String getSize() {
        return this.size;
    }

    public final String getUnit() {
        return this.unit;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProductSizeData)) {
            return false;
        }
        ProductSizeData other = (ProductSizeData) o;
        return Objects.equals(productId, other.productId)
                && Objects.equals(defaultItemId, other.defaultItemId)
                && Objects.equals(size, other.size)
                && Objects.equals(unit, other.unit);
    }

    @Override
    public int hashCode() {
        // An instance whose four fields are all null hashes to 0.
        int result = productId != null ? productId.hashCode() : 0;
        result = result * 31 + (defaultItemId != null ? defaultItemId.hashCode() : 0);
        result = result * 31 + (size != null ? size.hashCode() : 0);
        result = result * 31 + (unit != null ? unit.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ProductSizeData(productId=" + productId + ", defaultItemId=" + defaultItemId + ", size=" + size
                + ", unit=" + unit + ")";
    }
}
