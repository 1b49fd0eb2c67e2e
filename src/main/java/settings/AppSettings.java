/*
 * Implements Settings without declaring any fields or methods of its own.
 */
package settings;

public class AppSettings implements Settings {
}
