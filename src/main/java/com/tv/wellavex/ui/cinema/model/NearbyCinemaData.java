package com.tv.wellavex.ui.cinema.model;

import java.util.List;

public class NearbyCinemaData {
    private List<ResultEntity> result;

    public List<ResultEntity> getResult() {
        return result;
    }

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    public static class ResultEntity {
        private List<ResultEntity.MoviesEntity> movies;
        private String distance;
        private String name;

        public List<ResultEntity.MoviesEntity> getMovies() {
            return movies;
        }

        public String getDistance() {
            return distance;
        }

        public String getName() {
            return name;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setMovies(List<ResultEntity.MoviesEntity> movies) {
            this.movies = movies;
        }

        public static class MoviesEntity {
            private String movie_name;
            private String movie_description;
            private List<ResultEntity.MoviesEntity.TimeTableEntity> time_table;
            private String movie_picture;
            private String movie_score;

            public String getMovie_name() {
                return movie_name;
            }

            public String getMovie_description() {
                return movie_description;
            }

            public List<ResultEntity.MoviesEntity.TimeTableEntity> getTime_table() {
                return time_table;
            }

            public String getMovie_picture() {
                return movie_picture;
            }

            public String getMovie_score() {
                return movie_score;
            }

            public void setMovie_description(String movie_description) {
                this.movie_description = movie_description;
            }

            public void setMovie_name(String movie_name) {
                this.movie_name = movie_name;
            }

            public void setMovie_picture(String movie_picture) {
                this.movie_picture = movie_picture;
            }

            public void setMovie_score(String movie_score) {
                this.movie_score = movie_score;
            }

            public void setTime_table(List<ResultEntity.MoviesEntity.TimeTableEntity> time_table) {
                this.time_table = time_table;
            }

            public static class TimeTableEntity {
                private String date;
                private String time;

                public String getDate() {
                    return date;
                }

                public String getTime() {
                    return time;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public void setTime(String time) {
                    this.time = time;
                }
            }
        }
    }
}
