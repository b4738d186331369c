Hello ${message}
