package settings;

/** The app's settings type; AppSettings is its plain implementation. */
public interface Settings {
}
