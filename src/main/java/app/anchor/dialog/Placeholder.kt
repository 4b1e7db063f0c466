package app.anchor.dialog

/**
 * Empty class with no members or behavior beyond its name.
 */
class Placeholder
