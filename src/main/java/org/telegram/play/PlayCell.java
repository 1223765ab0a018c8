/*
 * Declares an empty class with no fields or methods.
 */
package org.telegram.play;

public class PlayCell {
}
