/*
 * Mutable holder whose strings start empty and whose datapass starts null.
 */
package com.evdaro.core.chat.entities

class Data{
    var datapass:DataPass?=null
    var automatonID: String = ""
    var context: String = ""
    var location: String = ""
 }
