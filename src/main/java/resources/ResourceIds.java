/*
 * Holds a single public integer constant named resourceId.
 */
package resources;

public final class ResourceIds {
    public static final int resourceId = 2131230882;
}
