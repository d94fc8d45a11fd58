package repository

/** The repository under the name the dashboard presenter takes (getAccount, getNotifications). */
interface AppActions : data.ApmRepository
