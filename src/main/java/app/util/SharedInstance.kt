/*
 * Declares a singleton object with no members, whose one instance is shared everywhere.
 */
package app.util

object SharedInstance
