package app.client

class ServiceImpl
