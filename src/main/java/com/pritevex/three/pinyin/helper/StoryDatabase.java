/*
 * Reads stories, poems and poet records from a prebuilt SQLite file bundled in assets. Each query
 * method opens the database through openDatabase, which copies the asset into the app's database
 * directory on first use. It then maps every row of one table into DataModel objects and closes
 * both cursor and database before returning, so no connection outlives a call.
 */
package com.pritevex.three.pinyin.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.pritevex.three.pinyin.App;
import com.pritevex.three.pinyin.entity.DataModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class StoryDatabase {

    /**
     * Returns the story rows whose type equals the argument, bound as a parameter. Column
     * desc_lpcolumn is stored through setYiwen and type through setYuedu.
     */
    public static List<DataModel> queryStoryByType(String type){
        StoryDatabase dbOpenHelper=new StoryDatabase();
        SQLiteDatabase db = dbOpenHelper.openDatabase(App.getContext());
        String sql = "select * from " + "story" + " where type=(?)";
        Cursor cursor = db.rawQuery(sql,new String[]{String.valueOf(type)});
        List<DataModel> list = new ArrayList<DataModel>();
        // moveToFirst returns false on an empty result, so the loop is skipped and an empty list
        // is returned; the do-while form reads the first row before moving on.
        if (cursor.moveToFirst()){
            do {
                DataModel model = new DataModel();
                model.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                model.setImg(cursor.getString(cursor.getColumnIndex("img")));
                model.setContent(cursor.getString(cursor.getColumnIndex("content")));
                model.setYiwen(cursor.getString(cursor.getColumnIndex("desc_lpcolumn")));
                model.setYuedu(cursor.getString(cursor.getColumnIndex("type")));
                list.add(model);
            }while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }
    /**
     * Returns every row of gushientity, storing the zuozhe column through setName.
     */
    public static List<DataModel> queryAllGushi(){
        StoryDatabase dbOpenHelper=new StoryDatabase();
        SQLiteDatabase db = dbOpenHelper.openDatabase(App.getContext());
        String sql = "select * from " + "gushientity" ;
        Cursor cursor = db.rawQuery(sql,null);
        List<DataModel> list = new ArrayList<DataModel>();
        if (cursor.moveToFirst()){
            do {
                DataModel model = new DataModel();
                model.setId(cursor.getLong(cursor.getColumnIndex("id")));
                model.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                model.setName(cursor.getString(cursor.getColumnIndex("zuozhe")));
                model.setContent(cursor.getString(cursor.getColumnIndex("content")));
                model.setChaodai(cursor.getString(cursor.getColumnIndex("chaodai")));
                model.setShangxi(cursor.getString(cursor.getColumnIndex("shangxi")));
                model.setYiwen(cursor.getString(cursor.getColumnIndex("yiwen")));
                list.add(model);
            }while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }
    /**
     * Returns every row of shiren with no title; the image column goes through setImg.
     */
    public static List<DataModel> queryAllShiren(){
        StoryDatabase dbOpenHelper=new StoryDatabase();
        SQLiteDatabase db = dbOpenHelper.openDatabase(App.getContext());
        String sql = "select * from " + "shiren" ;
        Cursor cursor = db.rawQuery(sql,null);
        List<DataModel> list = new ArrayList<DataModel>();
        if (cursor.moveToFirst()){
            do {
                DataModel model = new DataModel();
                model.setId(cursor.getLong(cursor.getColumnIndex("id")));
                model.setName(cursor.getString(cursor.getColumnIndex("zuozhe")));
                model.setContent(cursor.getString(cursor.getColumnIndex("content")));
                model.setChaodai(cursor.getString(cursor.getColumnIndex("chaodai")));
                model.setImg(cursor.getString(cursor.getColumnIndex("image")));
                list.add(model);
            }while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

    // Opens the bundled database, copying it from assets on first use.
    public SQLiteDatabase openDatabase(Context context) {
        // The parent of getDatabasePath("gushi.db") is the app's database directory, where the
        // copy is kept.
        String pathStr=context.getDatabasePath("gushi.db").getParent();
        File path =new File(pathStr);
        File file=new File(path,"gushi.db");
        if (file.exists()){
            Log.i("test","存在数据库");
            SQLiteDatabase database= SQLiteDatabase.openOrCreateDatabase(file,null);
            return database;
        }else {
            path=new File(pathStr);
            Log.i("test","pathStr="+path);
            // The result is only logged: mkdir also returns false when the directory already
            // exists, and the copy below runs either way.
            boolean created=path.mkdir();
            if (created){
                Log.i("test","创建成功");
            }else {
                Log.i("test","创建失败");
            }
        }

        // Copies in 1024-byte chunks until read returns -1 at the end of the asset.
        try (InputStream input=context.getAssets().open("gushi.db");
             FileOutputStream fos=new FileOutputStream(file)) {
            Log.i("test",input+"");
            byte[]buffer=new byte[1024];
            int count=0;
            while ((count=input.read(buffer))>0){
                fos.write(buffer,0,count);
            }
            fos.flush();
        } catch (IOException e) {
            // A partly written copy is removed, so the next open copies again instead of opening it.
            file.delete();
            throw new SQLiteException("copying gushi.db failed", e);
        }
        // After a successful copy the file exists, so this second call takes the open branch; a
        // failed copy has already thrown before reaching here.
        return openDatabase(context);
    }
}
