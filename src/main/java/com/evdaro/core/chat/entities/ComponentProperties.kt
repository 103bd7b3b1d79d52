/*
 * Wraps an optional list of chat reasons, where null differs from empty.
 */
package com.evdaro.core.chat.entities

data class ComponentProperties(val chatReasons:List<ChatReason>?)
