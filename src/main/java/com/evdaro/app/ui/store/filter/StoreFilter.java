/*
 * Pairs each filter's key, the string reported to FilterSelectionListener, with the view id of its
 * chip, and maps chip ids back to filters.
 */
package com.evdaro.app.ui.store.filter;

import com.evdaro.care.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum StoreFilter {
   REPAIR("isRepair", R.id.filter_repair),
   SPANISH("isSpanish", R.id.filter_spanish),
   OPEN_NOW("isOpenNow", R.id.filter_open_now);

   public static final Companion Companion = new Companion(null);
   /**
    * Sent to listeners in place of the enum constant.
    */
   private final String key;
   private final int id;

   public final int getId() {
      return this.id;
   }

   public final String getKey() {
      return this.key;
   }

   private StoreFilter(String key, int id) {
      this.key = key;
      this.id = id;
   }

   public static final class Companion {
      /**
       * Tests the id against each constant in turn. An id that matches none throws
       * IllegalArgumentException with no message, and FilterBar.toFilter lets that propagate.
       */
      public final StoreFilter fromId(int id) {
         StoreFilter filter;
         if (id == StoreFilter.REPAIR.getId()) {
            filter = StoreFilter.REPAIR;
         } else if (id == StoreFilter.SPANISH.getId()) {
            filter = StoreFilter.SPANISH;
         } else {
            if (id != StoreFilter.OPEN_NOW.getId()) {
               throw new IllegalArgumentException();
            }

            filter = StoreFilter.OPEN_NOW;
         }

         return filter;
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
