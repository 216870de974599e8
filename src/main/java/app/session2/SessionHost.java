/*
 * Names session hosts, adding nothing beyond StateHost's lifecycle and StateProvider contract.
 */
package app.session2;

public interface SessionHost extends StateHost {
}
