package app.data.remote

interface MarkerContract {
}
