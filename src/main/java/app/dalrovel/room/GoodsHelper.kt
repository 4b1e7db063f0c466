/*
 * Declares an empty class with no members and no behaviour.
 */
package app.dalrovel.room

class GoodsHelper
