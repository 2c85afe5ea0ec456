/*
 * Stand-in for support-v4's Fragment, which no registry serves: hands on to the framework's own
 * android.app.Fragment.
 */
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
