/*
 * Keeps typed settings in memory and stores them as a JSON file under the Fabric config directory.
 * Values live in a map keyed "category:name"; get registers a default the first time a key is
 * asked for and afterwards returns the stored value. load fills that map from the file, and save
 * writes it back grouped by category. Each JSON key is prefixed with the type's identifier so that
 * load can pick the right parser. Calling load before get makes callers receive the file's values
 * rather than the defaults they pass.
 */
package net.zalvaza.bookworm.util

import com.google.common.base.Charsets
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import net.fabricmc.loader.api.FabricLoader
import org.apache.commons.io.FileUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException

/**
 * Custom Configuration System
 */
open class Configuration(val path: String) {
    /**
     * Resolved once, with path taken relative to the Fabric config directory.
     */
    open val configFile = File(FabricLoader.getInstance().configDirectory, path)
    open var properties = mutableMapOf<String, Property>()
        protected set

    /**
     * On first use stores a new Property holding value and returns value. For example,
     * get("general", "count", 5, Type.INT) on an empty map adds "general:count" and returns 5.
     * Later calls return whatever is stored, including a value that load put there.
     */
    open fun get(category: String, name: String, value: Any, type: Type): Any? {
        if (!this.properties.containsKey("$category:$name")) {
            val property = Property()
            property.name = name
            property.value = value
            property.type = type
            property.category = category
            this.properties["$category:$name"] = property
            return value
        }
        return properties["$category:$name"]?.value
    }

    open fun load() {
        // A missing file is not an error: parent directories are created and loading stops,
        // leaving the map as it was.
        if (!this.configFile.exists())
            this.configFile.parentFile.mkdirs()
        if (!this.configFile.exists())
            return
        try {
            // The root must be a JSON object of categories, each itself an object. Other shapes
            // throw a cast or state exception that is not caught, since only FileNotFoundException
            // is handled.
            val json = FileReader(configFile).use { JsonParser().parse(it) } as JsonObject
            for(category in json.entrySet()) {
                for (entry in category.value.asJsonObject.entrySet()) {
                    val property = Property()
                    property.category = category.key
                    property.name = entry.key ?: ""
                    // Stored keys have the form "<type identifier>:<name>"
                    val keyType = property.name?.split(":")!![0]
                    // An identifier that matches no branch still stores the property, with null
                    // type and value.
                    when (keyType) {
                        Type.STRING.identifier -> {
                            property.type = Type.STRING
                            property.value = entry.value.asString
                        }
                        Type.INT.identifier -> {
                            property.type = Type.INT
                            property.value = entry.value.asInt
                        }
                        Type.DOUBLE.identifier -> {
                            property.type = Type.DOUBLE
                            property.value = entry.value.asDouble
                        }
                        Type.FLOAT.identifier -> {
                            property.type = Type.FLOAT
                            property.value = entry.value.asFloat
                        }
                        Type.BOOLEAN.identifier -> {
                            property.type = Type.BOOLEAN
                            property.value = entry.value.asBoolean
                        }
                        Type.STRING_LIST.identifier -> {
                            property.type = Type.STRING_LIST
                            property.value = getValueOfArray(String::class.java, entry.value)
                        }
                        Type.INT_LIST.identifier -> {
                            property.type = Type.INT_LIST
                            property.value = getValueOfArray(Int::class.java, entry.value)
                        }
                        Type.DOUBLE_LIST.identifier -> {
                            property.type = Type.DOUBLE_LIST
                            property.value = getValueOfArray(Double::class.java, entry.value)
                        }
                        Type.BOOLEAN_LIST.identifier -> {
                            property.type = Type.BOOLEAN_LIST
                            property.value = getValueOfArray(Boolean::class.java, entry.value)
                        }
                        Type.FLOAT_LIST.identifier -> {
                            property.type = Type.FLOAT_LIST
                            property.value = getValueOfArray(Float::class.java, entry.value)
                        }
                    }
                    // The map key drops the type prefix, so "I:count" in category "general"
                    // becomes "general:count", the same key get uses, while property.name keeps
                    // the prefix. A stored key without a colon throws IndexOutOfBoundsException
                    // here.
                    properties[property.category + ":" + property.name?.split(":")!![1]] = property
                }
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
    }

    open fun save() {
        val json = JsonObject()
        if(!this.properties.isEmpty()) {
            // Group properties of the same category together
            properties = properties.toList().sortedBy { (_, value) -> value.category }.toMap().toMutableMap()
            // sortedBy is stable and toMap keeps order, so each category's entries become
            // contiguous. One pass can then close a group whenever the category changes.
            var lastCategory = properties.toList().first().second.category
            var grouping = JsonObject()
            for (entry in this.properties.entries) {
                // The name part comes from the map key, not Property.name. A missing type gets the
                // string identifier in the key.
                val key = (entry.value.type?.identifier ?: Type.STRING.identifier) + ":" + entry.key.split(":")[1]
                if (lastCategory != entry.value.category) {
                    json.add(lastCategory, grouping)
                    lastCategory = entry.value.category!!
                    grouping = JsonObject()
                }
                // A null type reaches the empty else branch, so that property is left out of the
                // file.
                when (entry.value.type) {
                    Type.STRING -> grouping.addProperty(key, "${entry.value.value}")
                    Type.INT -> grouping.addProperty(key, entry.value.value as Int)
                    Type.BOOLEAN -> grouping.addProperty(key, entry.value.value as Boolean)
                    Type.DOUBLE -> grouping.addProperty(key, entry.value.value as Double)
                    Type.FLOAT -> grouping.addProperty(key, entry.value.value as Float)
                    Type.STRING_LIST -> grouping.add(key, getJSONArrayOf(String::class.java, entry.value.value))
                    Type.INT_LIST -> grouping.add(key, getJSONArrayOf(Int::class.java, entry.value.value))
                    Type.BOOLEAN_LIST -> grouping.add(key, getJSONArrayOf(Boolean::class.java, entry.value.value))
                    Type.DOUBLE_LIST -> grouping.add(key, getJSONArrayOf(Double::class.java, entry.value.value))
                    Type.FLOAT_LIST -> grouping.add(key, getJSONArrayOf(Float::class.java, entry.value.value))
                    else -> {
                    }
                }
            }
            // Adds the last category, for which the loop never sees a change.
            json.add(lastCategory, grouping)
        }
        try {
            // Overwrites the whole file with pretty-printed JSON; an empty map yields an empty
            // object. Write failures are only printed.
            FileUtils.writeStringToFile(this.configFile, GsonBuilder().setPrettyPrinting().create().toJson(json), Charsets.UTF_8)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Matches against the boxed class through javaObjectType. Int::class.java is the primitive int
     * class, whose isInstance is false for every value, while list elements are boxed Integers.
     */
    private fun getJSONArrayOf(clazz: Class<*>?, any: Any?): JsonArray {
        val array = JsonArray()
        if (any is List<*>) {
            // Only elements of clazz are written. An empty list, or a value that is not a list,
            // gives an empty array.
            for (a in any.filter { clazz?.kotlin?.javaObjectType?.isInstance(it) == true }) {
                array.add(GsonBuilder().create().toJsonTree(a))
            }
        }
        return array
    }

    /**
     * The argument must be a JsonArray or the cast throws. Each element is converted by Gson into
     * clazz without filtering, so an element that does not fit makes Gson throw.
     */
    private fun getValueOfArray(clazz: Class<*>?, any: Any?): List<*> {
        val lst = mutableListOf<Any?>()
        (any as JsonArray).forEach{ lst.add(GsonBuilder().create().fromJson(it, clazz)) }
        return lst
    }

    /**
     * Holds one setting. get sets name without a type prefix, while load keeps the prefixed key
     * from the file.
     */
    open class Property {
        open var name: String? = null
        open var category: String? = null
        open var value: Any? = null
        open var type: Type? = null
    }

    /**
     * Each identifier is the prefix written before a property name in the file. load matches it to
     * choose how to parse the value.
     */
    enum class Type(val identifier: String) {
        STRING("S"), INT("I"), DOUBLE("D"), BOOLEAN("B"),
        FLOAT("F"), STRING_LIST("SA"), INT_LIST("IA"), DOUBLE_LIST("DA"),
        FLOAT_LIST("FA"), BOOLEAN_LIST("BA")
    }
}
