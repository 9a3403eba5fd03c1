/*
 * Turns the JSON text of a nearby-cinema response into a NearbyCinemaData. Each element of the
 * top-level "result" array becomes a ResultEntity with a distance and a name. Its "movies" array
 * becomes MoviesEntity objects, and each movie carries its "time_table" of date and time entries.
 * Empty input yields null. An error outside the per-cinema try leaves the returned object without
 * a result list. Errors inside a cinema or a movie drop only that cinema or that movie.
 */
package com.tv.wellavex.ui.cinema.parser;

import android.text.TextUtils;

import com.dalsaria.www.okhttp.parser.ResponseParser;
import com.tv.wellavex.ui.cinema.model.NearbyCinemaData;
import com.tv.wellavex.ui.cinema.model.NearbyCinemaData.ResultEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NearbyCinemaParser extends ResponseParser {
    @Override
    public final Object parse(String response) {
        return parseNearbyCinemas(response);
    }

    private static NearbyCinemaData parseNearbyCinemas(String response) {
        // TextUtils.isEmpty treats both null and "" as empty, so either returns null instead of an
        // empty data object.
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        NearbyCinemaData nearbyCinemaData =new NearbyCinemaData();
        try {
            JSONObject json = new JSONObject(response);
            // getJSONArray throws if "result" is missing or is not an array; the outer catch then
            // skips setResult.
            JSONArray array = json.getJSONArray("result");
            ArrayList<ResultEntity> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject result = array.getJSONObject(i);
                ResultEntity resultEntity = new ResultEntity();
                // getString throws if a key is missing. These reads sit outside the per-cinema
                // try, so one cinema without distance or name ends the whole loop and no list is
                // set.
                resultEntity.setDistance(result.getString("distance"));
                resultEntity.setName(result.getString("name"));
                ArrayList<ResultEntity.MoviesEntity> moviesEntityList = new ArrayList<>();
                try
                {
                    JSONArray movies = result.getJSONArray("movies");
                    for(int j= 0 ; j < movies.length() ; j++)
                    {
                        JSONObject moviesEntity = movies.getJSONObject(j);
                        ResultEntity.MoviesEntity mEntity = new ResultEntity.MoviesEntity();
                        // A missing movie field throws to the per-cinema catch, which drops the
                        // whole cinema, not just this movie.
                        mEntity.setMovie_description(moviesEntity.getString("movie_description"));
                        mEntity.setMovie_name(moviesEntity.getString("movie_name"));
                        mEntity.setMovie_picture(moviesEntity.getString("movie_picture"));
                        mEntity.setMovie_score(moviesEntity.getString("movie_score"));
                        ArrayList<ResultEntity.MoviesEntity.TimeTableEntity> timeTableList = new ArrayList<>();
                        try
                        {
                            // A missing time_table or a bad entry is caught just below, so only
                            // this movie is skipped. That works because the add on the following
                            // lines sits inside the same try.
                            JSONArray timeTableArray =  moviesEntity.getJSONArray("time_table");
                            for(int k = 0; k < timeTableArray.length() ; k++)
                            {
                                ResultEntity.MoviesEntity.TimeTableEntity timeTableEntity = new ResultEntity.MoviesEntity.TimeTableEntity();
                                JSONObject timeTableObject = timeTableArray.getJSONObject(k);
                                timeTableEntity.setDate(timeTableObject.getString("date"));
                                timeTableEntity.setTime(timeTableObject.getString("time"));
                                timeTableList.add(timeTableEntity);
                            }
                            mEntity.setTime_table(timeTableList);
                            moviesEntityList.add(mEntity);
                        }catch (Exception e)
                        {}
                    }
                    // A cinema is added only after all of its movies were read. For example, with
                    // two cinemas where the second lacks "movies", the list holds only the first.
                    list.add(resultEntity);
                }catch (Exception e)
                {
                    // a cinema whose movies cannot be read is left out
                }
                // Runs after the catch as well, so a dropped cinema also gets its movies set, but
                // it is not in the list. For added cinemas the list holds the same object, so the
                // movies set here are visible through it.
                resultEntity.setMovies(moviesEntityList);
            }
            // Reached only if every cinema's distance and name could be read.
            nearbyCinemaData.setResult(list);

        } catch (Exception e)
        {}
        // Returns the object even after an error, possibly with no result list set.
        return nearbyCinemaData;
    }

}
