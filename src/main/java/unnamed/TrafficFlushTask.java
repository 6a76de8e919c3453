/*
 * Background task with two behaviours chosen by kind. Kind 0 runs the target as a DispatchTask.
 * Any other kind drains TrafficBuffer's pending records and inserts them into the "traffic" table,
 * using the target as the Context. The buffer is emptied under bufferLock, and the database is
 * written under databaseLock, so other threads can keep adding records during the write.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Iterator;

public final class TrafficFlushTask extends AsyncTaskBase {
   public final int kind;
   public final Object target;

   public TrafficFlushTask(Object obj, int i) {
      super();
      this.kind = i;
      this.target = obj;
   }

   @Override
   public final void execute() {
      if(this.kind != 0) {
         ArrayList arraylist;
         synchronized(TrafficBuffer.bufferLock) {
            // Snapshot and clear happen under one lock, so a record added later waits for the next
            // flush and none is written twice.
            arraylist = new ArrayList(TrafficBuffer.pendingRecords);
            TrafficBuffer.pendingRecords.clear();
         }

         Context context = (Context)this.target;

         try {
            Object lock;
            synchronized(lock = TrafficDatabaseHelper.databaseLock) {
               SQLiteDatabase db;
               // The helper is created on first use and shared through TrafficBuffer.
               if(TrafficBuffer.databaseHelper == null) {
                  TrafficBuffer.databaseHelper = new TrafficDatabaseHelper(context);
               }

               db = TrafficBuffer.databaseHelper.getWritableDatabase();
               // All inserts share one transaction; if an exception escapes before
               // setTransactionSuccessful, endTransaction rolls every insert back.
               db.beginTransaction();

               try {
                  Iterator iterator = arraylist.iterator();

                  while(iterator.hasNext()) {
                     LogRecord2 record = (LogRecord2)iterator.next();
                     ContentValues contentvalues = new ContentValues();
                     contentvalues.put("package_name", record.tag);
                     contentvalues.put("message_ts", record.timestamp);
                     contentvalues.put("network_type", record.count);
                     contentvalues.put("bytes", record.duration);
                     contentvalues.put("rcv", record.level);
                     contentvalues.put("imsi", record.message);
                     // insert signals an error by returning -1 rather than throwing, so one failed
                     // row does not stop the loop.
                     db.insert("traffic", (String)null, contentvalues);
                  }

                  db.setTransactionSuccessful();
               } finally {
                  db.endTransaction();
               }
            }
         } catch (Throwable error) {
            // Any error, including failure to open the database, is reported here and does not
            // leave the task.
            ErrorReporter.report(error);
         }

      } else {
         ((DispatchTask)this.target).run();
      }
   }
}
