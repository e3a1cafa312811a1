package app.ui

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/**
 * Cria Handlers assíncronos para um Looper via reflexão: na API 28+ usa a
 * fábrica `Handler.createAsync`; abaixo disso, o construtor oculto com
 * `async = true`, caindo no Handler padrão se esse construtor não existir.
 */
internal object HandlerFactory {
    @JvmField
    val ZERO: Int = 0

    // Handler da thread principal; null se a criação falhar.
    private val handler: AsyncHandler? = runCatching {
        AsyncHandler(createHandler(Looper.getMainLooper()))
    }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    fun createHandler(looper: Looper): Handler =
        if (Build.VERSION.SDK_INT >= 28) {
            // Failures here propagate; only the pre-28 path has a fallback.
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        } else try {
            val ctor = Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
            // The null callback and `true` make messages async.
            ctor.newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) { Handler(looper) }
}
