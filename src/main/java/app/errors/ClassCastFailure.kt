/*
 * Declares an open ClassCastException subtype that can be built with or without a message.
 */
package app.errors

open class ClassCastFailure: ClassCastException {

    constructor(): super()

    constructor(message: String?): super(message)

}
