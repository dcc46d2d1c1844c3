package app.logging;

import android.content.Context;
import android.os.FileObserver;

import app.lifecycle.AppState;
import app.lifecycle.ForegroundStateSource;
import app.login.LoginRepo;
import app.preferences.PreferencesRepository;

import com.calnoto.consumer.data.logging.LOG;
import com.calnoto.consumer.data.logging.LogFileUploadWorker;
import com.calnoto.consumer.data.remoteconfig.LogLevel;

import java.io.File;
import java.util.HashMap;

import pl.e0_2;

import sl.c0_2;

/**
 * Log directory and tree are created lazily, on first use.
 */
public final class LogFileManagerImpl implements LogFileManager {

  public final Context context;
  public final mi.f_2 logDirectory$delegate;
  public final mi.f_2 logWorker$delegate;

  public final e0_2 coroutineScope;
  public final ForegroundStateSource applicationLifecycle;

  public LogFileManagerImpl(
      Context context,
      LoginRepo loginRepo,
      PreferencesRepository preferencesRepo,
      cg.x_2 moshi,
      ForegroundStateSource applicationLifecycle,
      e0_2 coroutineScope) {
    n3.f_2.f(context, "context");
    n3.f_2.f(loginRepo, "loginRepo");
    n3.f_2.f(preferencesRepo, "preferencesRepo");
    n3.f_2.f(moshi, "moshi");
    n3.f_2.f(applicationLifecycle, "applicationLifecycle");
    n3.f_2.f(coroutineScope, "coroutineScope");

    this.applicationLifecycle = applicationLifecycle;
    this.coroutineScope = coroutineScope;
    // Keeps the application context, so an Activity passed in is not retained.
    this.context = context.getApplicationContext();

    this.logDirectory$delegate = mi.g_2.b(new LogDirectoryInitializer());
    this.logWorker$delegate = mi.g_2.b(new LogWorkerInitializer(loginRepo, preferencesRepo, moshi));
  }

  @Override
  public void install() {
    // Planting here forces creation of the lazy tree and its log directory.
    rn.a_2.a.p(getLogWorker());
  }

  @Override
  public void setLogLevel(LogLevel logLevel) {
    n3.f_2.f(logLevel, "logLevel");
    LogbackTree logWorker = getLogWorker();
    logWorker.withRootLogger(new RootLevelUpdater(logLevel));
  }

  @Override
  public void scheduleUploads() {
    // Called only to ensure the tree, and so the Logback setup, exists before the root logger is
    // looked up.
    getLogWorker();
    jn.b_2 root = jn.c_2.c("ROOT");
    k2.c_2 logger;
    if (root instanceof k2.c_2) {
      logger = (k2.c_2) root;
    }
    else {
      logger = null;
    }
    if (logger == null) {
      throw new IllegalStateException("Root logger was not a Logback logger!".toString());
    }
    // Passes the LogLevelMapper event to the root logger before an upload is enqueued.
    logger.g(LogLevelMapper.levelConverter);

    String directory = getLogDirectory();
    w1.v_2 workManager = x1.j_2.d(context.getApplicationContext());
    w1.w_2.a_2 requestBuilder = new w1.p_2.a_2(LogFileUploadWorker.class);
    HashMap inputValues = new HashMap<>();
    inputValues.put("directory", directory);
    androidx.work.Data inputData = new androidx.work.Data(inputValues);
    androidx.work.Data.c(inputData);
    requestBuilder.c.e = inputData;
    // Only upload while connected to a network.
    w1.c_2.a_2 constraintsBuilder = new w1.c_2.a_2();
    constraintsBuilder.c = w1.o.CONNECTED;
    constraintsBuilder.d = true;
    requestBuilder.c.j = new w1.c_2(constraintsBuilder);
    // REPLACE means a new request supersedes any pending "Log uploads" work, so repeated calls do
    // not pile up.
    workManager.a("Log uploads", w1.g_2.REPLACE, (w1.p_2) requestBuilder.b());
  }

  @Override
  public void enableUploading() {
    // Watch the directory and schedule uploads when log files are moved in (128 = MOVED_TO)
    FileObserver fileObserver = new FileObserver(this.getLogDirectory(), 128) {
      @Override
      public void onEvent(int event, String path) {
        LOG.INSTANCE.getMeta().g("Logs have cycled");
        scheduleUploads();
      }
    };

    c0_2<AppState> appStates = this.applicationLifecycle.getState();
    // Each lifecycle state change starts or stops the watcher.
    bc.e_2.I(new sl.s_2(appStates, new EnableUploadingCoroutine(fileObserver, null)), coroutineScope);
  }

  public final String getLogDirectory() {
    return (String) this.logDirectory$delegate.getValue();
  }

  public final LogbackTree getLogWorker() {
    return (LogbackTree) this.logWorker$delegate.getValue();
  }

  /**
   * Coroutine body run for every AppState emitted by the lifecycle source.
   */
  @si.e_2(
          c = "com.calnoto.consumer.data.logging.LogFileManagerImpl$enableUploading$1",
          f = "LogFileManagerImpl.kt",
          l = {},
          m = "invokeSuspend")
  final class EnableUploadingCoroutine extends si.h_2 implements yi.p_2 {
    private final FileObserver fileObserver;

    public Object lifecycleState;

    EnableUploadingCoroutine(FileObserver fileObserver, qi.d_2<? super EnableUploadingCoroutine> continuation) {
      super(2, (qi.d_2) continuation);
      this.fileObserver = fileObserver;
    }

    @Override
    public final Object invokeSuspend(Object o1) {
      e.b_2.H(o1);
      AppState appState = (AppState) this.lifecycleState;
      switch(appState) {
        case FOREGROUND:
          LOG.INSTANCE.getMeta().g("Begin file observing in " + getLogDirectory());
          fileObserver.startWatching();
         break;
        // When going to the background, the observer stops and the LogLevelMapper event is again
        // passed to the root logger.
        case BACKGROUND:
          LOG.INSTANCE.getMeta().g("End file observing in " + getLogDirectory());
          fileObserver.stopWatching();
          getLogWorker();
          jn.b_2 root = jn.c_2.c("ROOT");
          k2.c_2 logger;
          if (root instanceof k2.c_2) {
            logger = (k2.c_2) root;
          } else {
            logger = null;
          }
          if (logger == null) {
            throw new IllegalStateException("Root logger was not a Logback logger!".toString());
          }
          logger.g(LogLevelMapper.levelConverter);
          break;
      }

      return mi.r_2.a;
    }

    @Override
    public Object invoke(Object appState, Object continuation) {
      return ((EnableUploadingCoroutine) create(appState, (qi.d_2) continuation)).invokeSuspend(mi.r_2.a);
    }

    @Override
    public final qi.d_2<mi.r_2> create(Object value, qi.d_2<?> continuation) {
      EnableUploadingCoroutine enableUploadingCoroutine = new EnableUploadingCoroutine(fileObserver, (qi.d_2) continuation);
      enableUploadingCoroutine.lifecycleState = value;
      return (qi.d_2<mi.r_2>) (qi.d_2) enableUploadingCoroutine;
    }
  }

  private final class LogDirectoryInitializer extends zi.i_2 implements yi.a_2 {
    LogDirectoryInitializer() {
      super(0);
    }

    @Override
    public Object invoke() {
      File file = new File(context.getFilesDir(), "logs");
      // mkdirs's result is ignored; an existing directory is fine.
      file.mkdirs();
      return file.getAbsolutePath();
    }
  }

  private final class LogWorkerInitializer extends zi.i_2 implements yi.a_2 {
    LogWorkerInitializer(LoginRepo loginRepo, PreferencesRepository preferencesRepo, cg.x_2 moshi) {
      super(0);
      this.loginRepo = loginRepo;
      this.preferencesRepo = preferencesRepo;
      this.moshi = moshi;
    }

    @Override
    public Object invoke() {
      return new LogbackTree(getLogDirectory(), loginRepo, preferencesRepo, moshi);
    }

    LoginRepo loginRepo;
    PreferencesRepository preferencesRepo;
    cg.x_2 moshi;
  }
}
