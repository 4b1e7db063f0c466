/*
 * Declares an empty internal class with no members, state or behaviour.
 */
package app.category.dialog

internal class FillInformationHolder
