/*
 * Keeps a local queue of reported issues and a log of report times, both as files in the app's
 * files directory, and sends the queue through SupportService. addIssueToQueue checks the rolling
 * 24-hour count against the stored limit before it appends. runQueue empties the file, submits
 * each issue in order and emits it with its retry flag, for the caller to hand back to saveQueue.
 * removeExpiredIssuefromQueue drops issues older than the retry window. Every read-modify-write of
 * either file holds this instance's monitor, so adding, saving, draining and pruning do not
 * interleave.
 */
package app.data.impl.support;

import android.content.Context;

import app.datasource.Logger;
import app.datasource.RxExtensionsKt;

import com.evdaro.core.reportissue.entities.Issue;
import com.evdaro.core.reportissue.entities.IssueType;
import com.evdaro.core.support.SupportRepository;
import com.evdaro.core.support.entities.Eligibility;
import com.evdaro.data.datastore.CacheDuration;
import com.evdaro.data.datastore.DataStoreAccessor;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.threeten.bp.OffsetDateTime;

/**
 * Reported issues wait in a queue file (JSON, in the app's files directory) until the submit job
 * sends them; an issue that fails stays queued for the next run. The time of each report is kept
 * in a second file, one epoch-millis value a line, for the daily limit, which is kept in the data
 * store.
 */
public final class SupportRepositoryImpl implements SupportRepository {
  private static final String QUEUE_FILE = "report_issue_queue.json";
  private static final String REPORT_TIMES_FILE = "report_issue_times.txt";
  /**
   * Data-store key read by getMaxReportsLimit and written by setMaxReportsLimit.
   */
  private static final String MAX_REPORTS_KEY = "report_issue_max_per_day";
  private static final int DEFAULT_MAX_REPORTS = 5;

  private final SupportService supportService;
  private final DataStoreAccessor dataStore;
  private final Context context;
  /**
   * Built once for List<Issue>, so the queue file holds a single JSON array of issues.
   */
  private final JsonAdapter<List<Issue>> queueAdapter;

  public SupportRepositoryImpl(SupportService supportService, DataStoreAccessor dataStore,
      Context context, Moshi moshi) {
    this.supportService = supportService;
    this.dataStore = dataStore;
    this.context = context;
    // Types.newParameterizedType keeps the element type, which a raw List.class adapter would
    // lose.
    this.queueAdapter = moshi.adapter(Types.newParameterizedType(List.class, Issue.class));
  }

  @Override
  public Single<List<IssueType>> getReportIssueTypes() {
    return RxExtensionsKt.singleArrayToList(RxExtensionsKt.useAllUtilsSingle(supportService.getIssueTypes()));
  }

  @Override
  public Single<Integer> getMaxReportsLimit() {
    // An empty result from the store becomes 5, so with nothing stored at most five reports are
    // accepted per 24 hours.
    return dataStore.getEntity(MAX_REPORTS_KEY, Integer.class, false)
        .defaultIfEmpty(DEFAULT_MAX_REPORTS).toSingle();
  }

  @Override
  public void setMaxReportsLimit(int amount) {
    dataStore.put(MAX_REPORTS_KEY, amount, CacheDuration.defaultDuration());
  }

  /**
   * Emits false, and queues nothing, once the day's limit is reached. The answer comes on the
   * main thread, where the report screen shows it.
   */
  @Override
  public Single<Boolean> addIssueToQueue(final String accountId, final String subscriptionId,
      final Issue issue) {
    return RxExtensionsKt.applyCommonSchedulersSingle(getMaxReportsLimit().map(new Function<Integer, Boolean>() {
      @Override
      public Boolean apply(Integer limit) throws Exception {
        // Holding the monitor makes the count check and both file writes one step, so two reports
        // racing at one under the limit cannot both pass.
        synchronized (SupportRepositoryImpl.this) {
          // Only times newer than now minus 24 hours are kept. Example: with a limit of 5 and four
          // recent times, 4 is below 5, so this report goes through and the list grows to 5; the
          // next call then returns false.
          List<Long> times = reportTimesSince(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1));
          if (times.size() >= limit) {
            return false;
          }
          issue.setAccountId(accountId);
          issue.setSubscriptionId(subscriptionId);
          // A time already on the issue is kept; only a missing one is set to now.
          if (issue.getIssueTime() == null) {
            issue.setReportedDateTime(OffsetDateTime.now());
          }
          List<Issue> queue = readQueue();
          queue.add(issue);
          // The rewritten file holds only the times kept above plus this one, so older entries are
          // pruned on every accepted report.
          times.add(System.currentTimeMillis());
          writeReportTimes(times);
          // The emitted value is whether the queue file was written, so a write failure also
          // yields false.
          return writeQueue(queue);
        }
      }
    }));
  }

  @Override
  public synchronized boolean saveQueue(List<? extends Issue> issuesToReport) {
    // The given issues go first and the current file contents after them; when these are
    // runQueue's retries, anything queued during the run stays behind them.
    List<Issue> queue = new ArrayList<Issue>(issuesToReport);
    queue.addAll(readQueue());
    return writeQueue(queue);
  }

  /**
   * Takes the whole queue and sends each issue in turn. Every issue is emitted afterwards, marked
   * with whether it needs another try; the caller saves those back with saveQueue.
   */
  @Override
  public Observable<Issue> runQueue() {
    // defer reads the file at subscription time, so each subscriber drains whatever is queued at
    // that moment.
    return Observable.defer(new Callable<ObservableSource<Issue>>() {
      @Override
      public ObservableSource<Issue> call() {
        List<Issue> queue;
        synchronized (SupportRepositoryImpl.this) {
          queue = readQueue();
          // The file is emptied before any send, so issues added while the sends run land in a
          // fresh queue and are not sent again by this run.
          writeQueue(new ArrayList<Issue>());
        }
        // concatMap submits one issue at a time and keeps queue order.
        return Observable.fromIterable(queue).concatMap(new Function<Issue, ObservableSource<Issue>>() {
          @Override
          public ObservableSource<Issue> apply(final Issue issue) {
            // Success maps to needRetry false and any error to true, so a failed call never ends
            // the stream and every issue taken from the file is emitted.
            return supportService.submitIssue(issue.getAccountId(), issue.getSubscriptionId(), issue)
                .toSingleDefault(false)
                .onErrorReturnItem(true)
                .map(new Function<Boolean, Issue>() {
                  @Override
                  public Issue apply(Boolean needRetry) {
                    issue.setNeedRetry(needRetry);
                    return issue;
                  }
                }).toObservable();
          }
        });
      }
    });
  }

  /**
   * Whether another issue may be reported today, answered on the main thread.
   */
  @Override
  public Single<Boolean> canReport() {
    return RxExtensionsKt.applyCommonSchedulersSingle(underDailyLimit());
  }

  /**
   * Counts the issues reported in the last 24 hours against the limit.
   */
  private Single<Boolean> underDailyLimit() {
    return getMaxReportsLimit().map(new Function<Integer, Boolean>() {
      @Override
      public Boolean apply(Integer limit) {
        synchronized (SupportRepositoryImpl.this) {
          long dayAgo = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1);
          // Strictly below the limit: with a limit of 5 and five times in the window, the answer
          // is false.
          return reportTimesSince(dayAgo).size() < limit;
        }
      }
    });
  }

  /**
   * An issue expires once maxRetryTimes intervals have passed since it was reported.
   */
  @Override
  public synchronized void removeExpiredIssuefromQueue(int maxRetryTimes, int interval,
      TimeUnit intervalTimeUnit) {
    // The cast to long comes before the multiplication, so the product cannot overflow int.
    // Example: 3 retries at an interval of 10 MINUTES gives 1,800,000 ms.
    long lifeMillis = intervalTimeUnit.toMillis((long) maxRetryTimes * interval);
    // Issues reported before this instant are expired; in the example above, that is 30 minutes
    // ago.
    OffsetDateTime oldest = OffsetDateTime.now().minusNanos(TimeUnit.MILLISECONDS.toNanos(lifeMillis));
    List<Issue> queue = readQueue();
    Iterator<Issue> iterator = queue.iterator();
    while (iterator.hasNext()) {
      Issue issue = iterator.next();
      // An issue with no time cannot be dated, so it is dropped as well.
      if (issue.getIssueTime() == null || issue.getIssueTime().isBefore(oldest)) {
        iterator.remove();
      }
    }
    // The file is rewritten even when nothing was removed.
    writeQueue(queue);
  }

  @Override
  public Single<Eligibility> getSupportEligibility(String accountId, String accountType,
      String accountSubtype, String timeZone) {
    return RxExtensionsKt.useAllUtilsSingle(
        supportService.getSupportEligibility(accountId, accountType, accountSubtype, timeZone));
  }

  private List<Long> reportTimesSince(long since) {
    List<Long> times = new ArrayList<>();
    File file = new File(context.getFilesDir(), REPORT_TIMES_FILE);
    if (!file.exists()) {
      return times;
    }
    // String.split drops the empty piece after the final newline, so the trailing newline adds no
    // entry.
    for (String line : new String(readBytes(file), StandardCharsets.UTF_8).split("\n")) {
      try {
        long time = Long.parseLong(line.trim());
        // Strictly after the cutoff: a time exactly 24 hours old no longer counts.
        if (time > since) {
          times.add(time);
        }
      } catch (NumberFormatException ignored) {
        // A blank or damaged line counts as no report.
      }
    }
    return times;
  }

  private void writeReportTimes(List<Long> times) {
    StringBuilder text = new StringBuilder();
    for (Long time : times) {
      // Each time ends with a newline, matching the split in reportTimesSince.
      text.append(time).append('\n');
    }
    write(new File(context.getFilesDir(), REPORT_TIMES_FILE), text.toString());
  }

  private File queueFile() {
    return new File(context.getFilesDir(), QUEUE_FILE);
  }

  private List<Issue> readQueue() {
    File file = queueFile();
    if (!file.exists()) {
      return new ArrayList<>();
    }
    try {
      // A JSON null gives a null list, which becomes an empty one; the copy gives callers a
      // mutable list for add and iterator.remove.
      List<Issue> queue = queueAdapter.fromJson(new String(readBytes(file), StandardCharsets.UTF_8));
      return queue != null ? new ArrayList<>(queue) : new ArrayList<Issue>();
    } catch (IOException | RuntimeException e) {
      Logger.errorWithThrowable("care", "SupportRepositoryImpl readQueue() error", e);
      return new ArrayList<>();
    }
  }

  private boolean writeQueue(List<Issue> queue) {
    return write(queueFile(), queueAdapter.toJson(queue));
  }

  private static byte[] readBytes(File file) {
    try (FileInputStream input = new FileInputStream(file)) {
      // The buffer is sized from the file length, and the loop keeps reading because one read may
      // return fewer bytes than asked.
      byte[] bytes = new byte[(int) file.length()];
      int read = 0;
      while (read < bytes.length) {
        int count = input.read(bytes, read, bytes.length - read);
        if (count < 0) {
          break;
        }
        read += count;
      }
      // If the stream ends early, only the bytes actually read are returned.
      return read == bytes.length ? bytes : Arrays.copyOf(bytes, read);
    } catch (IOException e) {
      Logger.errorWithThrowable("care", "SupportRepositoryImpl read error", e);
      // Callers see an empty array as no report times or as an empty queue.
      return new byte[0];
    }
  }

  private static boolean write(File file, String text) {
    // FileOutputStream truncates the file, so each write replaces the whole contents.
    try (FileOutputStream output = new FileOutputStream(file)) {
      output.write(text.getBytes(StandardCharsets.UTF_8));
      // The result is true only when the bytes are written and the stream closes without an
      // IOException.
      return true;
    } catch (IOException e) {
      Logger.errorWithThrowable("care", "SupportRepositoryImpl write error", e);
      return false;
    }
  }
}
