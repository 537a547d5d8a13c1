/*
 * Holds the custom C2D_MESSAGE permission name as a string constant.
 */
package ua.com.welreto.nodenyagent;

public final class Manifest {
        public static final class permission {
                public static final String C2D_MESSAGE="ua.com.welreto.nodenyagent.permission.C2D_MESSAGE"; }
        }
