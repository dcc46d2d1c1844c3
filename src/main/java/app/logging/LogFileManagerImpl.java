/*
 * Manages the on-disk app log and its uploads. The log directory (files/logs) and the LogbackTree
 * are created lazily on first use, and the tree is built from that directory and the login,
 * preferences and Moshi collaborators. install plants the tree in Timber, and setLogLevel changes
 * the root logger level. scheduleUploads sends LogLevelMapper.CONTEXT to the root logger's
 * appenders, then enqueues one replaceable WorkManager upload job for the directory.
 * enableUploading watches the directory for moved-in files while the app is in the foreground; on
 * going to background it stops watching and sends the same CONTEXT event.
 */
package app.logging;

import android.content.Context;
import android.os.FileObserver;

import app.lifecycle.AppState;
import app.lifecycle.ForegroundStateSource;
import app.login.LoginRepo;
import app.prefs.PreferencesRepository;

import com.calnoto.consumer.data.logging.LOG;
import com.calnoto.consumer.data.logging.LogFileUploadWorker;
import com.calnoto.consumer.data.remoteconfig.LogLevel;

import java.io.File;
import java.util.HashMap;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.SharedFlow;

public final class LogFileManagerImpl implements LogFileManager {

  public final Context context;
  /**
   * Lazily computed absolute path of the logs directory; the directory is created on first access,
   * not in the constructor.
   */
  public final kotlin.Lazy logDirectory$delegate;
  /**
   * Lazily built LogbackTree; building it also resolves the directory, so the first call that
   * needs the tree creates both.
   */
  public final kotlin.Lazy logWorker$delegate;

  /**
   * The app-state collection started by enableUploading runs here and stops only when this scope
   * is cancelled.
   */
  public final kotlinx.coroutines.CoroutineScope coroutineScope;
  public final ForegroundStateSource applicationLifecycle;

  public LogFileManagerImpl(
      Context context,
      LoginRepo loginRepo,
      PreferencesRepository preferencesRepo,
      com.squareup.moshi.Moshi moshi,
      ForegroundStateSource applicationLifecycle,
      kotlinx.coroutines.CoroutineScope coroutineScope) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loginRepo, "loginRepo");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preferencesRepo, "preferencesRepo");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(moshi, "moshi");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(applicationLifecycle, "applicationLifecycle");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");

    this.applicationLifecycle = applicationLifecycle;
    this.coroutineScope = coroutineScope;
    // The application context is kept so the manager does not hold on to whatever context the
    // caller passed.
    this.context = context.getApplicationContext();

    this.logDirectory$delegate = kotlin.LazyKt.lazy(new LogDirectoryInitializer());
    this.logWorker$delegate = kotlin.LazyKt.lazy(new LogWorkerInitializer(loginRepo, preferencesRepo, moshi));
  }

  @Override
  public void install() {
    // First access creates the tree, so install is usually where the log directory first appears
    // on disk.
    timber.log.Timber.Forest.plant(getLogWorker());
  }

  @Override
  public void setLogLevel(LogLevel logLevel) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logLevel, "logLevel");
    LogbackTree logWorker = getLogWorker();
    // The level change goes through the tree's withRootLogger, which also forces the tree to exist
    // first.
    logWorker.withRootLogger(new RootLevelUpdater(logLevel));
  }

  @Override
  public void scheduleUploads() {
    // Called only for its side effect: it makes sure the lazily built tree exists before the root
    // logger is looked up.
    getLogWorker();
    org.slf4j.Logger root = org.slf4j.LoggerFactory.getLogger("ROOT");
    ch.qos.logback.classic.Logger logger;
    // A root logger of any other kind, for example when SLF4J is bound to another backend, ends in
    // an IllegalStateException.
    if (root instanceof ch.qos.logback.classic.Logger) {
      logger = (ch.qos.logback.classic.Logger) root;
    }
    else {
      logger = null;
    }
    if (logger == null) {
      throw new IllegalStateException("Root logger was not a Logback logger!".toString());
    }
    // LogLevelMapper.CONTEXT goes to every root appender; LogEventFormatter renders it as empty
    // text and skips the invalid-level warning for it.
    logger.callAppenders(LogLevelMapper.CONTEXT);

    String directory = getLogDirectory();
    androidx.work.WorkManager workManager = androidx.work.WorkManager.getInstance(context.getApplicationContext());
    androidx.work.OneTimeWorkRequest.Builder requestBuilder = new androidx.work.OneTimeWorkRequest.Builder(LogFileUploadWorker.class);
    HashMap inputValues = new HashMap<>();
    // The worker receives the absolute directory path under the key "directory".
    inputValues.put("directory", directory);
    androidx.work.Data inputData = new androidx.work.Data.Builder().putAll(inputValues).build();
    requestBuilder.setInputData(inputData);
    // Only upload while connected to a network.
    androidx.work.Constraints.Builder constraintsBuilder = new androidx.work.Constraints.Builder();
    constraintsBuilder.setRequiredNetworkType(androidx.work.NetworkType.CONNECTED);
    // Besides a connection, the battery must not be low, so a job may wait for both conditions.
    constraintsBuilder.setRequiresBatteryNotLow(true);
    requestBuilder.setConstraints(constraintsBuilder.build());
    // REPLACE under the fixed name "Log uploads" cancels any pending request of that name, so
    // repeated calls leave only the newest one queued.
    workManager.enqueueUniqueWork("Log uploads", androidx.work.ExistingWorkPolicy.REPLACE, (androidx.work.OneTimeWorkRequest) requestBuilder.build());
  }

  @Override
  public void enableUploading() {
    // Watch the directory and schedule uploads when log files are moved in (128 = MOVED_TO)
    FileObserver fileObserver = new FileObserver(this.getLogDirectory(), 128) {
      @Override
      public void onEvent(int event, String path) {
        LOG.INSTANCE.getMeta().i("Logs have cycled");
        scheduleUploads();
      }
    };

    SharedFlow<AppState> appStates = this.applicationLifecycle.observeAppState();
    // Each emitted AppState runs a new EnableUploadingCoroutine that shares this one FileObserver,
    // so start and stop calls act on the same observer.
    kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach(appStates, new EnableUploadingCoroutine(fileObserver, null)), coroutineScope);
  }

  public final String getLogDirectory() {
    return (String) this.logDirectory$delegate.getValue();
  }

  public final LogbackTree getLogWorker() {
    return (LogbackTree) this.logWorker$delegate.getValue();
  }

  @kotlin.coroutines.jvm.internal.DebugMetadata(
          c = "com.calnoto.consumer.data.logging.LogFileManagerImpl$enableUploading$1",
          f = "LogFileManagerImpl.kt",
          l = {},
          m = "invokeSuspend")
  final class EnableUploadingCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    private final FileObserver fileObserver;

    // The AppState this instance handles, set by create before invokeSuspend runs.
    public Object lifecycleState;

    EnableUploadingCoroutine(FileObserver fileObserver, kotlin.coroutines.Continuation<? super EnableUploadingCoroutine> continuation) {
      super(2, (kotlin.coroutines.Continuation) continuation);
      this.fileObserver = fileObserver;
    }

    @Override
    public final Object invokeSuspend(Object o1) {
      // Rethrows if the coroutine was resumed with a failure; nothing after this point suspends.
      kotlin.ResultKt.throwOnFailure(o1);
      AppState appState = (AppState) this.lifecycleState;
      switch(appState) {
        case FOREGROUND:
          LOG.INSTANCE.getMeta().i("Begin file observing in " + getLogDirectory());
          fileObserver.startWatching();
         break;
        // Going to background stops watching, then sends the same CONTEXT event as scheduleUploads
        // but enqueues no upload.
        case BACKGROUND:
          LOG.INSTANCE.getMeta().i("End file observing in " + getLogDirectory());
          fileObserver.stopWatching();
          getLogWorker();
          org.slf4j.Logger root = org.slf4j.LoggerFactory.getLogger("ROOT");
          ch.qos.logback.classic.Logger logger;
          if (root instanceof ch.qos.logback.classic.Logger) {
            logger = (ch.qos.logback.classic.Logger) root;
          } else {
            logger = null;
          }
          if (logger == null) {
            throw new IllegalStateException("Root logger was not a Logback logger!".toString());
          }
          logger.callAppenders(LogLevelMapper.CONTEXT);
          break;
      }

      return kotlin.Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object appState, Object continuation) {
      // Each value gets its own instance via create, which is run at once; since nothing suspends,
      // the call returns Unit.
      return ((EnableUploadingCoroutine) (Object) create(appState, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
      EnableUploadingCoroutine enableUploadingCoroutine = new EnableUploadingCoroutine(fileObserver, (kotlin.coroutines.Continuation) continuation);
      enableUploadingCoroutine.lifecycleState = value;
      return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) enableUploadingCoroutine;
    }
  }

  private final class LogDirectoryInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    LogDirectoryInitializer() {
      super(0);
    }

    @Override
    public Object invoke() {
      // The result of mkdirs is ignored: it is false when the directory already exists, and the
      // path is returned either way.
      File file = new File(context.getFilesDir(), "logs");
      file.mkdirs();
      return file.getAbsolutePath();
    }
  }

  private final class LogWorkerInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    LogWorkerInitializer(LoginRepo loginRepo, PreferencesRepository preferencesRepo, com.squareup.moshi.Moshi moshi) {
      super(0);
      this.loginRepo = loginRepo;
      this.preferencesRepo = preferencesRepo;
      this.moshi = moshi;
    }

    @Override
    public Object invoke() {
      // Reading the directory here forces its lazy value, so the directory is created before the
      // tree.
      return new LogbackTree(getLogDirectory(), loginRepo, preferencesRepo, moshi);
    }

    LoginRepo loginRepo;
    PreferencesRepository preferencesRepo;
    com.squareup.moshi.Moshi moshi;
  }
}
