CREATE TABLE events (
    _id INTEGER PRIMARY KEY,
    backend_name TEXT NOT NULL,
    priority INTEGER NOT NULL,
    extras BLOB,
    transport_name TEXT NOT NULL,
    timestamp_ms INTEGER NOT NULL,
    payload BLOB NOT NULL
);
CREATE TABLE event_metadata (
    _id INTEGER PRIMARY KEY,
    event_id INTEGER NOT NULL,
    name TEXT NOT NULL,
    value TEXT NOT NULL
);
CREATE TABLE log_event_dropped (
    log_source TEXT NOT NULL,
    reason INTEGER NOT NULL,
    events_dropped_count INTEGER NOT NULL,
    PRIMARY KEY (log_source, reason)
);
CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER NOT NULL);
INSERT INTO global_log_event_state VALUES (0);
