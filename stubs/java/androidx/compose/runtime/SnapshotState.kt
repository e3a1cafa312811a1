// Stand-in for Compose's SnapshotStateKt top-level functions (mutableStateOf, mutableStateListOf).
@file:JvmName("SnapshotStateKt")

package androidx.compose.runtime

@Suppress("UNCHECKED_CAST")
fun <T> mutableStateOf(value: T): g0.MutableState<T> = g0.a1_2(value) as g0.MutableState<T>

fun <T> mutableStateListOf(): q0.q_2<T> = q0.q_2<T>()
