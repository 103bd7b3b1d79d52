package com.evdaro.app

import android.app.Activity
import android.app.Application
import android.content.Context
import app.di.providers.RepositoryModule
import com.evdaro.app.di.AppComponent
import com.evdaro.app.di.AppComponentImpl
import com.evdaro.app.di.AppGraph
import com.evdaro.app.di.AppModule
import com.evdaro.app.di.UseCaseModule
import com.jakewharton.threetenabp.AndroidThreeTen

/**
 * The application. It owns the one object graph that every screen, view, service, receiver and
 * provider builds its injector on; all the accessors below hand out that same graph. The graph is
 * built on first use, because content providers ask for it before onCreate runs, and is built
 * anew after reset (an environment switch), since its network services keep the base URLs of the
 * moment they were made.
 */
class App : Application() {

    @Volatile
    private var appGraph: AppGraph? = null

    private val initializer = AppInitializer()

    val graph: AppComponent
        get() = graph()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        AndroidThreeTen.init(this)
        AppComponentImpl.builder().graph(graph).build().injectAppInitializer(initializer)
        registerActivityLifecycleCallbacks(initializer)
    }

    fun graph(): AppGraph {
        appGraph?.let { return it }
        return synchronized(this) {
            appGraph ?: AppGraph(AppModule(this), UseCaseModule(), RepositoryModule(cacheDir, this))
                .also { appGraph = it }
        }
    }

    fun component(): AppComponent = graph()

    fun getComponent(): AppComponent = graph()

    fun appComponent(): AppGraph = graph()

    fun getAppComponent(): AppComponent = graph()

    fun appModule(): AppComponent = graph()

    fun dependencies(): AppComponent = graph()

    fun container(): AppComponent = graph()

    /**
     * Drops the graph so that the next request builds a new one, with the services of the
     * environment selected now.
     */
    fun reset(context: Context) {
        synchronized(this) {
            appGraph = null
        }
    }

    /**
     * Leaving the service switcher: the switched services are made anew on the next screen.
     */
    fun handleBackPressed(activity: Activity) {
        reset(activity)
    }

    /** The app's graph, as App.appGraph(context) and App.container hand it out. */
    class AppContainer internal constructor(private val app: App?) {
        val component: AppComponent
            get() = (app ?: requireInstance()).graph

        fun from(context: Context): AppContainer = AppContainer(get(context))
    }

    /** The type of App's companion object, as Java callers name it. */
    abstract class AppProvider {
        fun get(context: Context): App =
            context.applicationContext as? App ?: requireInstance()

        fun from(context: Context): App = get(context)

        fun forContext(context: Context): App = get(context)

        fun getComponent(context: Context): App = get(context)

        fun getProvider(context: Context): App = get(context)

        fun componentFor(context: Context): App = get(context)

        fun getAppContainer(context: Context): App = get(context)

        fun appGraph(context: Context): AppContainer = AppContainer(get(context))
    }

    companion object : AppProvider() {
        @Volatile
        private var instance: App? = null

        @JvmField
        val app: AppProvider = this

        @JvmField
        val container = AppContainer(null)

        val appProvider: AppProvider
            get() = this

        private fun requireInstance(): App =
            instance ?: throw IllegalStateException("The application is not created yet")
    }
}
