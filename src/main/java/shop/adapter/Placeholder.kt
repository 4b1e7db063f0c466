/*
 * Declares an empty class with no members, fields or behavior.
 */
package shop.adapter

class Placeholder
