-- Procaisse database: the tables the till and the kiosk use, with only the rows the code needs.
-- Roles: 1 manager, 2 cashier. Products, categories and taxes are the user's own data.

CREATE TABLE people (
    id INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(100) NOT NULL,
    pin VARCHAR(20) NOT NULL UNIQUE,
    role INT NOT NULL
);

CREATE TABLE categories (
    id INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(100) NOT NULL,
    parentid INT NULL REFERENCES categories (id),
    image VARCHAR(255) NULL
);

CREATE TABLE taxes (
    id INT AUTO_INCREMENT PRIMARY KEY,
    taxcategory INT NOT NULL UNIQUE,
    rate DOUBLE NOT NULL -- a fraction: 0.10 for 10%
);

CREATE TABLE products (
    id INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(100) NOT NULL,
    category INT NOT NULL REFERENCES categories (id),
    pricesell DOUBLE NOT NULL, -- tax included
    taxcategory INT NOT NULL REFERENCES taxes (taxcategory),
    image VARCHAR(255) NULL,
    ismenu BOOLEAN NOT NULL DEFAULT FALSE
);

-- Option groups of a product, and the items a customer picks in them.
CREATE TABLE option_groups (
    id INT AUTO_INCREMENT PRIMARY KEY,
    product INT NOT NULL REFERENCES products (id),
    name VARCHAR(100) NOT NULL,
    isbold BOOLEAN NOT NULL DEFAULT FALSE
);

CREATE TABLE option_items (
    id INT AUTO_INCREMENT PRIMARY KEY,
    optiongroup INT NOT NULL REFERENCES option_groups (id),
    name VARCHAR(100) NOT NULL,
    price DOUBLE NOT NULL DEFAULT 0, -- extra price
    image VARCHAR(255) NULL
);

-- Ingredients of a product that a customer may remove.
CREATE TABLE ingredients (
    id INT AUTO_INCREMENT PRIMARY KEY,
    product INT NOT NULL REFERENCES products (id),
    name VARCHAR(100) NOT NULL
);

-- Cash sessions: open while dateend is NULL.
CREATE TABLE closedcash (
    id INT AUTO_INCREMENT PRIMARY KEY,
    datestart DATETIME NOT NULL,
    dateend DATETIME NULL
);

-- The next kiosk order number.
CREATE TABLE order_counter (
    number INT NOT NULL
);

-- Kiosk orders waiting at the counter.
CREATE TABLE waiting_tickets (
    id INT AUTO_INCREMENT PRIMARY KEY,
    type VARCHAR(50) NULL,
    payment VARCHAR(50) NULL,
    number INT NOT NULL,
    closedcash INT NOT NULL REFERENCES closedcash (id),
    date DATETIME NOT NULL,
    location VARCHAR(50) NULL,
    person INT NULL REFERENCES people (id)
);

CREATE TABLE waiting_lines (
    id INT AUTO_INCREMENT PRIMARY KEY,
    ticket INT NOT NULL REFERENCES waiting_tickets (id),
    product INT NOT NULL REFERENCES products (id),
    name VARCHAR(100) NOT NULL,
    price DOUBLE NOT NULL,
    multiply DOUBLE NOT NULL,
    taxrate DOUBLE NOT NULL,
    htamount DOUBLE NOT NULL,
    taxamount DOUBLE NOT NULL
);

CREATE TABLE waiting_line_options (
    id INT AUTO_INCREMENT PRIMARY KEY,
    line INT NOT NULL REFERENCES waiting_lines (id),
    item INT NOT NULL REFERENCES option_items (id),
    name VARCHAR(100) NOT NULL,
    price DOUBLE NOT NULL,
    quantity INT NOT NULL,
    isbold BOOLEAN NOT NULL
);

CREATE TABLE waiting_line_ingredients (
    id INT AUTO_INCREMENT PRIMARY KEY,
    line INT NOT NULL REFERENCES waiting_lines (id),
    ingredient INT NOT NULL REFERENCES ingredients (id),
    name VARCHAR(100) NOT NULL
);

-- The kiosk account (SummaryOrdercontroller saves orders under it) and the manager.
INSERT INTO people (name, pin, role) VALUES ('Borne', '123666', 2), ('Manager', '1234', 1);
INSERT INTO closedcash (datestart) VALUES (NOW());
INSERT INTO order_counter (number) VALUES (1);
