package app.dalrovel.room

/**
 * Declares an empty class with no members and no behaviour.
 */
class RoomHelper
