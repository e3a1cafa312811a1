// Stand-in for androidx.customview's PoolingContainerListenerHolder, under the short name the app's shrunk code uses.
package d3;

public final class a_2 {
}
