/*
 * Groups typed components under an id; lastModified stays an unparsed string.
 */
package com.evdaro.core.chat.entities

data class ChatReasons(val id:String,val title:String,val lastModified:String,val components:List<Components> )
