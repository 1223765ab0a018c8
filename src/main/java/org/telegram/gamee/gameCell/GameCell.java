/*
 * Declares an empty class with no fields or methods.
 */
package org.telegram.gamee.gameCell;

public class GameCell {
}
