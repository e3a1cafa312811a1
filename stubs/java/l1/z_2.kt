// Stand-in for Compose's AwaitPointerEventScope (suspend awaitPointerEvent as b), under the short name the app's shrunk code uses.
package l1

interface z_2 {
    suspend fun b(pass: j_2): i_2
}
